package org.jruby.truffle.runtime.core;

import com.oracle.truffle.api.object.Shape;

/**
 * A Ruby proc: a DynamicObject of the proc layout, made as an instance of this class (by
 * {@link RubyBasicObjectFactory}) so that the older generated code's {@code instanceof RubyProc}
 * tests hold for it.
 */
public final class RubyProc extends RubyBasicObject {

    /**
     * Public, unlike RubyBignum's constructor, so it can be handed to RubyBasicObjectFactory as
     * the constructor.
     */
    public RubyProc(Shape shape) {
        super(shape);
    }

}
