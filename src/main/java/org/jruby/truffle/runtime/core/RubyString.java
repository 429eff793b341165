package org.jruby.truffle.runtime.core;

import com.oracle.truffle.api.object.Shape;

/**
 * A Ruby string (of String or a subclass): a DynamicObject of the string layout, made as an
 * instance of this class (by {@link RubyBasicObjectFactory}) so that the older generated code's
 * {@code instanceof RubyString} tests hold for it.
 */
public final class RubyString extends RubyBasicObject {

    /**
     * Public, unlike RubyBignum's constructor, so it can be handed to RubyBasicObjectFactory as
     * the constructor.
     */
    public RubyString(Shape shape) {
        super(shape);
    }

}
