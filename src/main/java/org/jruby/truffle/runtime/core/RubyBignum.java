package org.jruby.truffle.runtime.core;

import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.math.BigInteger;

/**
 * A Ruby big integer: a DynamicObject of the Bignum layout (see
 * {@code core.numeric.BignumLayoutImpl}), made as an instance of this class so that the older
 * generated code's {@code instanceof RubyBignum} tests hold for it.
 */
public final class RubyBignum extends RubyBasicObject {

    private RubyBignum(Shape shape) {
        super(shape);
    }

    public static RubyBignum create(Shape shape, Property valueProperty, BigInteger value) {
        final RubyBignum bignum = new RubyBignum(shape);
        // Set right after construction, so the value is present before the object leaves create.
        valueProperty.setInternal(bignum, value);
        return bignum;
    }

}
