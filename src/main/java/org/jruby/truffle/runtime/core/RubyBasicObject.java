package org.jruby.truffle.runtime.core;

import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.object.basic.DynamicObjectBasic;

/**
 * The Java class that the older generated Integer arithmetic tests Ruby objects against. Objects
 * of this class are ordinary DynamicObjects of the program's layouts; only big integers are made
 * as instances of it (see {@link RubyBignum}).
 */
public abstract class RubyBasicObject extends DynamicObjectBasic {

    protected RubyBasicObject(Shape shape) {
        super(shape);
    }

}
