package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;

/**
 * A block value as the frame arguments carry it: a Proc, or null for a missing block or nil.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ProcOrNullNode extends RubyNode {

    public abstract DynamicObject executeProcOrNull(Object value);

    public abstract RubyNode getChild();

    /**
     * Both a missing block and an explicit nil become null, so callers need only test for null.
     */
    @Specialization
    public DynamicObject doNotProvided(NotProvided value) {
        return null;
    }

    @Specialization(guards = "isNil(nil)")
    public DynamicObject doNil(Object nil) {
        return null;
    }

    /**
     * Any value other than these three has no specialization here.
     */
    @Specialization(guards = "isRubyProc(proc)")
    public DynamicObject doProc(DynamicObject proc) {
        return proc;
    }

}
