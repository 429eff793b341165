package org.jruby.truffle.runtime.core;

import com.oracle.truffle.api.object.Shape;

/**
 * A Ruby file (of File or a subclass): an IO object of the program, made as an instance of this
 * class (by {@link RubyBasicObjectFactory}) so that the older generated code's
 * {@code instanceof RubyFile} tests hold for it.
 */
public final class RubyFile extends RubyBasicObject {

    /**
     * Public, unlike RubyBignum's constructor, so it can be handed to RubyBasicObjectFactory as
     * the constructor.
     */
    public RubyFile(Shape shape) {
        super(shape);
    }

}
