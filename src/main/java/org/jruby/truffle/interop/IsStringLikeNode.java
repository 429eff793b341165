package org.jruby.truffle.interop;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/** Whether a value names something as a string does: a Ruby String, a Symbol or a Java string. */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class IsStringLikeNode extends RubyNode {

    /**
     * Has a null child, so callers pass the value to executeIsStringLike directly.
     */
    public static IsStringLikeNode create() {
        return IsStringLikeNodeGen.create(null);
    }

    public abstract boolean executeIsStringLike(Object value);

    // The guard and the specialization share the name, so the method answers the question itself.
    @Specialization(guards = "isRubyString(value)")
    protected boolean isRubyString(DynamicObject value) {
        return RubyGuards.isRubyString(value);
    }

    @Specialization(guards = "isRubySymbol(value)")
    protected boolean isRubySymbol(DynamicObject value) {
        return RubyGuards.isRubySymbol(value);
    }

    @Specialization
    protected boolean isJavaString(String value) {
        return true;
    }

    /**
     * These guards exclude the three cases above, so exactly one specialization matches any value.
     */
    @Specialization(guards = { "!isRubyString(value)", "!isRubySymbol(value)", "!isString(value)" })
    protected boolean notStringLike(Object value) {
        return false;
    }

}
