/*
 * Specializations split by type: nil and false give false, while primitives and any DynamicObject
 * other than nil give true, with no method call.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;

/**
 * Casts a value to a Java boolean by Ruby's truth: nil and false are false, everything else true.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class BooleanCastNode extends RubyNode {

    /**
     * Casts a value already computed, without executing the child.
     */
    public abstract boolean executeToBoolean(Object value);

    @Override
    public abstract boolean executeBoolean(VirtualFrame frame);

    @Specialization(guards = "isNil(nil)")
    public boolean doNil(Object nil) {
        return false;
    }

    @Specialization
    public boolean doBoolean(boolean value) {
        return value;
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
     * nil is a DynamicObject too, so the guard leaves it to doNil.
     */
    @Specialization(guards = "!isNil(object)")
    public boolean doBasicObject(DynamicObject object) {
        return true;
    }

}
