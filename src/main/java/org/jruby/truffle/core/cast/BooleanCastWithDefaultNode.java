/*
 * Truffle DSL node that picks a specialization by the runtime type of its child's value. A missing
 * argument gives the constructor's default and a Java boolean passes through. nil gives false, and
 * every other listed type gives true.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;

/**
 * Casts an optional argument to a Java boolean by Ruby's truth, giving a default when the
 * argument was not passed.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class BooleanCastWithDefaultNode extends RubyNode {

    private final boolean defaultValue;

    public BooleanCastWithDefaultNode(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public abstract boolean executeBoolean(VirtualFrame frame, Object value);

    @Specialization
    public boolean doDefault(NotProvided value) {
        return defaultValue;
    }

    @Specialization
    public boolean doBoolean(boolean value) {
        return value;
    }

    /**
     * The guard limits this branch to the nil object, so no other Object can match it.
     */
    @Specialization(guards = "isNil(nil)")
    public boolean doNil(Object nil) {
        return false;
    }

    @Specialization
    public boolean doIntegerFixnum(int value) {
        return true;
    }

    @Specialization
    public boolean doLongFixnum(long value) {
        return true;
    }

    @Specialization
    public boolean doFloat(double value) {
        return true;
    }

    /**
     * Every DynamicObject except nil counts as true here, and the guard leaves nil to doNil.
     */
    @Specialization(guards = "!isNil(object)")
    public boolean doBasicObject(DynamicObject object) {
        return true;
    }

}
