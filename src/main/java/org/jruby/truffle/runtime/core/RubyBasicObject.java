package org.jruby.truffle.runtime.core;

import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.object.basic.DynamicObjectBasic;

/**
 * The Java class that the older generated code tests Ruby objects against. Objects of this class
 * are ordinary DynamicObjects of the program's layouts; big integers (see {@link RubyBignum}) and
 * the objects of the classes that {@link RubyBasicObjectFactory} makes are instances of it.
 */
public class RubyBasicObject extends DynamicObjectBasic {

    /**
     * Adds no fields; the shape decides the layout, and this class only makes instanceof tests
     * hold.
     */
    public RubyBasicObject(Shape shape) {
        super(shape);
    }

}
