package org.jruby.truffle.language;

import com.oracle.truffle.api.dsl.ImplicitCast;
import com.oracle.truffle.api.dsl.TypeSystem;
import com.oracle.truffle.api.object.DynamicObject;

/**
 * The type system of Ruby nodes: the primitive types an int, long or double value can take, and
 * the implicit widening of int to long. {@link RubyTypesGen} holds the checks and casts written
 * out.
 */
@TypeSystem({ boolean.class, byte.class, short.class, int.class, long.class, float.class, double.class,
        String.class, DynamicObject.class, Object[].class })
public abstract class RubyTypes {

    // Lets a specialization taking long also accept an int. The widening is exact, since every int
    // fits in a long: 7 becomes 7L, and -1 becomes -1L.
    @ImplicitCast
    public static long promoteToLong(int value) {
        return value;
    }

}
