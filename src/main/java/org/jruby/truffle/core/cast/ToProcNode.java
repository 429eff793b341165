/*
 * Turns the value given for a block argument into a Proc. nil stays nil and a Proc is returned
 * unchanged. Any other value is sent to_proc through a cached dispatch node. If the answer is not
 * a Proc, a TypeError naming the original value's class is raised.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * A {@code &value} block argument as a Proc: nil stays nil, a Proc stays, anything else is
 * converted with {@code to_proc} (TypeError if that gives no Proc).
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToProcNode extends RubyNode {

    /**
     * Declared before the object case, which would otherwise also accept nil, because nil is not a
     * Proc.
     */
    @Specialization(guards = "isNil(nil)")
    public DynamicObject doNil(Object nil) {
        return nil();
    }

    @Specialization(guards = "isRubyProc(proc)")
    public DynamicObject doRubyProc(DynamicObject proc) {
        return proc;
    }

    @Specialization(guards = "!isRubyProc(object)")
    public DynamicObject doObject(VirtualFrame frame, Object object,
                                  @Cached("createCallNode()") CallDispatchHeadNode toProc,
                                  @Cached("create()") BranchProfile errorProfile) {
        // The call is an ordinary method call, not a call on self, so only a to_proc that can be
        // called from outside is used.
        final Object coerced = toProc.call(frame, object, "to_proc", null);
        if (RubyGuards.isRubyProc(coerced)) {
            return (DynamicObject) coerced;
        }
        errorProfile.enter();
        // The message names the class of the original value, not of the to_proc answer, for
        // example "wrong argument type Foo (expected Proc)".
        throw new RaiseException(coreExceptions().typeError(String.format("wrong argument type %s (expected Proc)",
                Layouts.MODULE.getFields(coreLibrary().getLogicalClass(object)).getName()), this));
    }

    protected CallDispatchHeadNode createCallNode() {
        return CallDispatchHeadNode.createMethodCall();
    }

}
