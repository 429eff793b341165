/*
 * Two specializations split on whether the child produced NotProvided. If it did, the default
 * given at construction is returned; if not, the value itself passes through.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;

/**
 * Gives an optional argument's value, or a fixed default when it was not passed.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class DefaultValueNode extends RubyNode {

    private final Object defaultValue;

    public DefaultValueNode(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Specialization
    public Object doDefault(NotProvided value) {
        return defaultValue;
    }

    /**
     * The guard excludes NotProvided, so the two specializations never overlap.
     */
    @Specialization(guards = "wasProvided(value)")
    public Object doProvided(Object value) {
        return value;
    }

}
