package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.language.NotProvided;

/**
 * The value that marks an optional argument as not given (the one core methods receive for a
 * missing optional argument), for Ruby code that passes such an argument on.
 */
public abstract class UndefinedPrimitiveNodes {

    @Primitive(name = "undefined")
    public static abstract class UndefinedPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * The receiver is ignored, and every call gives back the same marker object.
         */
        @Specialization
        public Object undefined(Object self) {
            // This is the shared marker instance, so callers can compare it by identity.
            return NotProvided.INSTANCE;
        }

    }

}
