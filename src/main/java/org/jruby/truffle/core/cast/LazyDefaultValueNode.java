/*
 * On the first missing argument the producer is called and its result is stored in
 * compilation-final fields. Later missing arguments reuse the stored value, and provided values
 * pass through unchanged.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;

import java.util.function.Supplier;

/**
 * Gives an optional argument's value, or a default made by a producer the first time it is
 * needed (and kept after that).
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class LazyDefaultValueNode extends RubyNode {

    private final Supplier<Object> defaultValueProducer;

    /**
     * hasDefault is kept apart from defaultValue, so a producer that returns null still counts as
     * having produced.
     */
    @CompilationFinal private boolean hasDefault;
    @CompilationFinal private Object defaultValue;

    public LazyDefaultValueNode(Supplier<Object> defaultValueProducer) {
        this.defaultValueProducer = defaultValueProducer;
    }

    @Specialization
    public Object doDefault(NotProvided value) {
        if (!hasDefault) {
            // Compiled code must be invalidated because compilation-final fields are about to
            // change. Code compiled afterwards treats the stored default as a constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            defaultValue = defaultValueProducer.get();
            // The flag is set only after the value is stored.
            hasDefault = true;
        }
        return defaultValue;
    }

    @Specialization(guards = "wasProvided(value)")
    public Object doProvided(Object value) {
        return value;
    }

}
